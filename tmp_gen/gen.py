import os
RES='/work/wt-app/src/main/res'
T={ 'ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','RecyclerView':'androidx.recyclerview.widget.RecyclerView',
 'ShimmerFrameLayout':'com.facebook.shimmer.ShimmerFrameLayout','Toolbar':'androidx.appcompat.widget.Toolbar',
 'NavigationView':'com.google.android.material.navigation.NavigationView','DrawerLayout':'androidx.drawerlayout.widget.DrawerLayout',
 'AppCompatButton':'androidx.appcompat.widget.AppCompatButton','ViewPager':'androidx.viewpager.widget.ViewPager',
 'TabLayout':'com.google.android.material.tabs.TabLayout','StickerView':'com.xiaopo.flying.sticker.StickerView',
 'BubbleSeekBar':'com.xw.repo.BubbleSeekBar','PhotoEditorView':'ja.burhanrashid52.photoeditor.PhotoEditorView',
 'TouchImageView':'com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.TouchImageView',
 'View':'View'}
GROUPS={'FrameLayout','LinearLayout','RelativeLayout','ConstraintLayout','ShimmerFrameLayout','RadioGroup','ScrollView','DrawerLayout','NavigationView','Toolbar','StickerView','PhotoEditorView'}
def el(spec, ind='  ', root=False):
    # spec: (id, type, attrs, children) ; id may be None
    i,t,a,ch=(list(spec)+[None,None,None,None])[:4]
    a=a or {}; ch=ch or []
    tag=T.get(t,t)
    attrs=[]
    if root: attrs.append('xmlns:android="http://schemas.android.com/apk/res/android"')
    if i: attrs.append('android:id="@+id/%s"'%i)
    w=a.pop('w','match_parent' if (t in GROUPS or t in ('RecyclerView','ListView','ViewPager')) else 'wrap_content')
    h=a.pop('h','wrap_content')
    attrs.append('android:layout_width="%s"'%w); attrs.append('android:layout_height="%s"'%h)
    if t in ('LinearLayout','RadioGroup') and 'orientation' not in a: a['orientation']='vertical'
    if t in ('TextView','Button','AppCompatButton','RadioButton') and 'text' not in a and i: a['text']=i
    if t in ('TextView','Button','AppCompatButton','RadioButton','EditText') and 'textColor' not in a: a['textColor']='#212121'
    if t in ('ImageView','TouchImageView') and 'src' not in a and a.get('nosrc') is None: a['src']='@drawable/placeholder'
    a.pop('nosrc',None)
    for k,v in a.items(): attrs.append(('%s="%s"' if k=='style' else 'android:%s="%s"')%(k,v.replace('&','&amp;').replace('"','&quot;')))
    sep='\n'+ind+'    '
    if ch:
        return ind+'<'+tag+sep+sep.join(attrs)+'>\n'+''.join(el(c,ind+'  ') for c in ch)+ind+'</'+tag+'>\n'
    return ind+'<'+tag+sep+sep.join(attrs)+'/>\n'
def layout(name, spec):
    s='<?xml version="1.0" encoding="utf-8"?>\n'+el(spec,'',True)
    open(os.path.join(RES,'layout',name+'.xml'),'w').write(s)
def banner(prefix=''):
    return ('linearLayoutbanner','LinearLayout',{},[('shimmer_view_container','ShimmerFrameLayout'),('adholder','FrameLayout')])
def nativeblock():
    return ('mainScreenImageLayout','ConstraintLayout',{},[('native_ad','FrameLayout'),('imageMainScreen','ImageView')])
os.makedirs(RES+'/layout',exist_ok=True)
L=layout
V='LinearLayout'
L('activity_start',(None,V,{'h':'match_parent','gravity':'center','padding':'24dp'},[
  (None,'TextView',{'text':'@string/app_name','textSize':'24sp'}),
  ('progressBar','ProgressBar',{'w':'match_parent','style':'?android:attr/progressBarStyleHorizontal'}),
  ('btnStart','TextView',{'text':'@string/start','textSize':'18sp','padding':'12dp'})]))
L('activity_intro',(None,'ConstraintLayout',{'h':'match_parent'},[(None,V,{'h':'match_parent'},[
  ('viewPager','ViewPager',{'h':'0dp','layout_weight':'1'}),('tabLayout','TabLayout'),
  ('titleText','TextView',{'text':''}),('descriptionText','TextView',{'text':''}),
  (None,V,{'orientation':'horizontal'},[('skipButton','TextView',{'text':'@string/skip','padding':'12dp'}),('nextButton','TextView',{'text':'@string/next','padding':'12dp'})]),
  nativeblock()])]))
L('activity_main_new',('drawer_layout','DrawerLayout',{'h':'match_parent'},[
  ('mainLayout','ConstraintLayout',{'h':'match_parent'},[(None,V,{'h':'match_parent'},[
    ('toolbar','Toolbar',{},[('drawer_menu','ImageView'),('btnPro','ImageView')]),
    ('photocollagemakerlayoutbtn',V,{},[('collage','TextView',{'text':'@string/collage_maker'})]),
    ('freestylelayoutBtn',V,{},[('style','TextView',{'text':'@string/free_style'})]),
    ('mirrorLayoutBtn',V,{},[('mirror','TextView',{'text':'@string/mirror'})]),
    ('photoeditorlayoutbtn',V,{},[('editiro','TextView',{'text':'@string/photo_editor'})]),
    ('bgremoverlayoutbtn',V,{},[('bgremover','TextView',{'text':'@string/bg_remover'})]),
    ('albumlayoutbtn',V,{},[('album','TextView',{'text':'@string/my_album'})]),
    ('moreAppsbtn','TextView',{'text':'@string/more_apps'}),('ic_exitBtn','TextView',{'text':'@string/exit'}),
    nativeblock()])]),
  ('nav_view','NavigationView',{'w':'wrap_content','h':'match_parent','layout_gravity':'start'},[(None,V,{'w':'wrap_content'},[
    ('BackImageBtnDrawer','ImageView'),
    ('more_apps',V,{},[(None,'TextView',{'text':'@string/more_apps'})]),
    ('share_app',V,{},[(None,'TextView',{'text':'@string/share_app'})]),
    ('btnChangeLanguage',V,{},[(None,'TextView',{'text':'@string/language'})]),
    ('rate_app',V,{},[(None,'TextView',{'text':'@string/rate_us'})]),
    ('policy',V,{},[(None,'TextView',{'text':'@string/privacy_policy'})])])])]))
L('exit_bottom_sheet_layout',(None,V,{},[(None,'TextView',{'text':'@string/exit_question'}),('btn_tap_again','TextView',{'text':'@string/tap_again_to_exit','padding':'12dp'}),
  ('clAds','ConstraintLayout',{},[('exit_ad_frame','FrameLayout'),('imageView','ImageView')])]))
L('activity_language',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('btnBack','ImageView'),
  ('btnOk','ConstraintLayout',{'w':'wrap_content'},[(None,'TextView',{'text':'@android:string/ok'})])]),('listLang','ListView',{'h':'match_parent'})]))
L('item_language',(None,V,{'orientation':'horizontal','padding':'8dp'},[('ivFlag','ImageView'),('tvName','TextView',{'text':''}),('btnRadio','RadioButton',{'text':''})]))
L('activity_exit',(None,V,{},[(None,'TextView',{'text':'@string/exit_question'}),('btnOk','AppCompatButton',{'text':'@android:string/ok'}),('btnCancel','AppCompatButton',{'text':'@android:string/cancel'})]))
L('activity_image_view',(None,V,{'h':'match_parent'},[('iv_back_share_activity','ConstraintLayout',{},[(None,'ImageView')]),
  ('imgViewZoom','ImageView',{'w':'match_parent','h':'0dp','layout_weight':'1'}),(None,V,{'orientation':'horizontal'},[('shareImageBtnIntent','AppCompatButton',{'text':'@string/share'}),('detailsImageBtn','AppCompatButton',{'text':'@string/details'})]),banner()]))
L('activity_my_album_new',(None,V,{'h':'match_parent'},[('iv_back_share_activity','ConstraintLayout',{},[(None,'TextView',{'text':'@string/my_album'})]),
  ('tvNothing',V,{'visibility':'gone'},[(None,'TextView',{'text':'@string/no_images'})]),('recyclerViewFont','RecyclerView',{'h':'0dp','layout_weight':'1'}),banner()]))
L('item_album_image',(None,'FrameLayout',{'padding':'2dp'},[('ivAlbumImage','ImageView',{'w':'match_parent','h':'160dp','scaleType':'centerCrop'})]))
L('activity_permissions',(None,V,{'h':'match_parent','gravity':'center'},[(None,'TextView',{'text':'@string/permission_needed'}),('btn_grant','Button',{'text':'@string/grant'})]))
L('activity_rate_us',(None,V,{'h':'match_parent','gravity':'center'},[(None,'TextView',{'text':'@string/rate_us'})]))
L('activity_new_image_picker',(None,V,{'h':'match_parent'},[]))
L('activity_share_new',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('home_btn_main','ImageView'),('titleToolbar','TextView',{'text':'@string/share'})]),
  ('savedImg','ImageView',{'w':'match_parent','h':'0dp','layout_weight':'1'}),
  (None,V,{'orientation':'horizontal'},[('shareIntentBtn','ConstraintLayout',{'w':'wrap_content'},[(None,'TextView',{'text':'@string/share'})]),('albumButton_new','ConstraintLayout',{'w':'wrap_content'},[(None,'TextView',{'text':'@string/my_album'})])]),
  ('mainScreenImageLayout','ConstraintLayout',{},[('native_ad','FrameLayout'),('imageView','ImageView')])]))
L('confirm_back_dialog',(None,V,{'padding':'16dp'},[(None,'TextView',{'text':'@string/confirm_back'}),(None,V,{'orientation':'horizontal'},[('tvDialogNotNow','Button',{'text':'@string/not_now'}),('tvDialogBackNow','Button',{'text':'@string/back_now'})])]))
L('custom_dialog_permission',(None,V,{'padding':'16dp'},[(None,'TextView',{'text':'@string/permission_needed'}),('btnSettings','TextView',{'text':'@string/settings','padding':'12dp'})]))
L('activity_mirror',('outerLayout','ConstraintLayout',{'h':'match_parent'},[(None,V,{'h':'match_parent'},[
  ('toolbar',V,{'orientation':'horizontal'},[('iv_back_share_activity','ImageView'),('titleToolbar','TextView',{'text':'@string/mirror'}),('buttonSave','TextView',{'text':'@string/save'})]),
  ('content_process','ConstraintLayout',{'h':'0dp','layout_weight':'1'},[('layoutMirror','ConstraintLayout',{},[('layoutViews','ConstraintLayout',{},[
     ('layoutBackground','ConstraintLayout',{},[]),('layoutImages',V,{'orientation':'horizontal'},[('firstImage','TouchImageView',{'w':'0dp','layout_weight':'1','h':'300dp'}),('secondImage','TouchImageView',{'w':'0dp','layout_weight':'1','h':'300dp'})])])])]),
  ('seekBarTransparent','SeekBar',{'w':'match_parent'}),('etText','EditText',{'w':'match_parent'}),
  (None,V,{'orientation':'horizontal'},[('frames','FrameLayout',{'w':'wrap_content'},[('tvFrame','TextView',{'text':'@string/frames'})]),('filters','FrameLayout',{'w':'wrap_content'},[('tvBg','TextView',{'text':'@string/background'})]),('effects','FrameLayout',{'w':'wrap_content'},[])]),
  ('layoutFrame','ConstraintLayout',{},[('rvFrame','RecyclerView'),('rvmain','RecyclerView')]),('layoutText','ConstraintLayout',{},[('rvMirror','RecyclerView'),('rvRatio','RecyclerView')]),
  ('layoutSticker','ConstraintLayout',{},[('rvSticker','RecyclerView'),('rvBg','RecyclerView')]),
  ('ads',V,{},[banner()])])]))
L('item_rv_gradient',(None,'FrameLayout',{'w':'64dp','h':'64dp'},[('btnColor','FrameLayout',{'h':'match_parent'},[('layoutSelection','ImageView',{'nosrc':'1'})])]))
L('activity_background_colors',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('closeEmojiBtn','ConstraintLayout',{'w':'wrap_content'},[(None,'ImageView')]),('emojiDoneBtn','ImageView')]),
  ('rvEmoji','RecyclerView',{'h':'0dp','layout_weight':'1'}),banner()]))
L('row_background_activity',(None,'FrameLayout',{'padding':'4dp'},[('imgbg','ImageView',{'w':'match_parent','h':'96dp','nosrc':'1'})]))
L('activity_sticker_practice',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('imgCloseFreeStyle','ImageView'),('saveImageSticker','TextView',{'text':'@string/save'})]),
  ('imageViewsetbg','FrameLayout',{'h':'0dp','layout_weight':'1'},[('sticker_view','StickerView',{'h':'match_parent'})]),
  ('seekbarLayoutHideShowSticker','ConstraintLayout',{'visibility':'gone'},[('seekbarEraserSticker','BubbleSeekBar',{'w':'match_parent'})]),
  ('rvConstraintTools','RecyclerView'),banner()]))
L('activity_edit_image_old',('rootView','ConstraintLayout',{'h':'match_parent'},[(None,V,{'h':'match_parent'},[
  (None,V,{'orientation':'horizontal'},[('iv_back_share_activity','ConstraintLayout',{'w':'wrap_content'},[(None,'ImageView')]),('imgUndo','ImageView'),('undoCount','TextView',{'text':'0'}),('imgRedo','ImageView'),('redoCount','TextView',{'text':'0'}),('imgCamera','ImageView'),('imgGallery','ImageView'),('imgShare','ImageView'),('imgSave','TextView',{'text':'@string/save'})]),
  ('photoEditorView','PhotoEditorView',{'h':'0dp','layout_weight':'1'}),('txtCurrentTool','TextView',{'text':''}),
  ('seekbarLayoutHideShow','ConstraintLayout',{'visibility':'gone'},[(None,V,{'orientation':'horizontal'},[('eraserCloseBtn','ImageView'),('seekbarEraser','BubbleSeekBar',{'w':'200dp'}),('eraserDoneBtn','ImageView')])]),
  ('filterLayoutHideShow','ConstraintLayout',{'visibility':'gone'},[(None,V,{},[(None,V,{'orientation':'horizontal'},[('filterCloseBtn','ImageView'),('filterDoneBtn','ImageView')]),('rvFilterView','RecyclerView')])]),
  ('rvConstraintTools','RecyclerView'),banner()])]))
L('color_picker_item_list',(None,'FrameLayout',{'w':'48dp','h':'48dp','padding':'4dp'},[('color_picker_view','View',{'w':'match_parent','h':'match_parent'})]))
L('fragment_bottom_properties_dialog',(None,V,{'padding':'16dp'},[('rvColors','RecyclerView'),(None,'TextView',{'text':'@string/opacity'}),('sbOpacity','SeekBar',{'w':'match_parent'}),(None,'TextView',{'text':'@string/size'}),('sbSize','SeekBar',{'w':'match_parent'})]))
L('fragment_bottom_shapes_dialog',(None,V,{'padding':'16dp'},[(None,V,{'orientation':'horizontal'},[('brushFragcancel','ImageView'),('brushFragDone','ImageView')]),
  ('shapeRadioGroup','RadioGroup',{'orientation':'horizontal'},[('brushRadioButton','RadioButton',{'text':'@string/label_brush'}),('lineRadioButton','RadioButton',{'text':'@string/line'}),('ovalRadioButton','RadioButton',{'text':'@string/oval'}),('rectRadioButton','RadioButton',{'text':'@string/rectangle'})]),
  ('shapeColors','RecyclerView'),('shapeOpacity','SeekBar',{'w':'match_parent'}),('shapeSize','SeekBar',{'w':'match_parent'})]))
L('activity_font_colortextactivity',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('back_textEd','ImageView'),('done_textEd','ImageView')]),
  ('typetxt_edt','EditText',{'w':'match_parent','hint':'@string/please_enter_some_text'}),
  (None,V,{'orientation':'horizontal'},[('selectColor','RelativeLayout',{'w':'wrap_content'},[('colorClick','View',{'w':'24dp','h':'4dp'}),('color','TextView',{'text':'@string/color'})]),('fontSelect','RelativeLayout',{'w':'wrap_content'},[('fontClick','View',{'w':'24dp','h':'4dp'}),('fonts','TextView',{'text':'@string/font'})])]),
  ('frameLayout','FrameLayout',{'h':'0dp','layout_weight':'1'}),banner()]))
L('activity_background_for_remover_photo',(None,V,{'h':'match_parent'},[
  ('toolbar','Toolbar',{},[('tbSaveOrShare','TextView',{'text':'@string/save'})]),
  ('frameMain',V,{'h':'0dp','layout_weight':'1'},[('sticker_view1','StickerView',{'h':'match_parent'})]),
  ('lnFooterBg','FrameLayout',{},[
    ('lnBgPanel',V,{'visibility':'gone'},[('ivCloseBgPanel','ImageView'),('recyclerView','RecyclerView')]),
    ('lnPanelSelectColorType',V,{'visibility':'gone'},[('ivCloseColorTypePanel','ImageView'),('lnPanelGradientColorsButton',V,{},[(None,'TextView',{'text':'@string/gradient'})]),('lnPanelSolidColorButton',V,{},[(None,'TextView',{'text':'@string/color'})])]),
    ('lnShowGradientPanel',V,{'visibility':'gone'},[('ivCloseColorGradientPanel','ImageView'),(None,'HorizontalScrollView',{'w':'match_parent'},[(None,V,{'orientation':'horizontal','w':'wrap_content'},[('ivG%d'%k,'ImageView',{'w':'40dp','h':'40dp','onClick':'onCLick','src':'@drawable/gr_%d'%k}) for k in range(1,15)])])]),
    ('lnShowColorPanel',V,{'visibility':'gone'},[('ivCloseColorPanel','ImageView'),(None,'HorizontalScrollView',{'w':'match_parent'},[(None,V,{'orientation':'horizontal','w':'wrap_content'},[('ivS%d'%k,'ImageView',{'w':'40dp','h':'40dp','onClick':'onCLick'}) for k in range(1,19)])])]),
    ('lnPanelMainButton',V,{'orientation':'horizontal'},[('ivColorsBg',V,{'w':'wrap_content'},[(None,'TextView',{'text':'@string/color'})]),('ivBackgroundBg',V,{'w':'wrap_content'},[(None,'TextView',{'text':'@string/background'})]),('ivGallery',V,{'w':'wrap_content'},[(None,'TextView',{'text':'@string/gallery'})])])]),
  ('lnBgAdaptiveBanner',V,{},[('lnAdLoadInfo',V,{},[]),('adViewContainer','FrameLayout')])]))
L('item_layout',(None,'FrameLayout',{'w':'64dp','h':'64dp'},[('backgroundImage','ImageView',{'w':'match_parent','h':'match_parent','nosrc':'1'}),('tickImage','ImageView',{'src':'@drawable/ic_done_brush'})]))
# screens written here
L('activity_image_picker',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('ivPickerBack','ImageView'),('tvPickerCount','TextView',{'text':''}),('btnPickerClear','TextView',{'text':'@string/clear_all','padding':'8dp'}),('btnPickerDone','TextView',{'text':'@string/done','padding':'8dp'})]),
  ('rvGallery','RecyclerView',{'h':'0dp','layout_weight':'1'}),('rvSelected','RecyclerView')]))
L('item_gallery_image',(None,'FrameLayout',{'padding':'2dp'},[('ivGalleryImage','ImageView',{'w':'match_parent','h':'110dp','scaleType':'centerCrop','nosrc':'1'}),('ivGalleryTick','ImageView',{'src':'@drawable/ic_done_brush','visibility':'gone'})]))
L('activity_font_color_text',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('ivTextBack','ImageView'),('ivTextDone','ImageView')]),
  ('previewTxt','EditText',{'w':'match_parent','hint':'@string/please_enter_some_text','textSize':'32sp'}),
  ('rvTextColors','RecyclerView'),('rvTextFonts','RecyclerView')]))
L('activity_backgraound_remover',(None,V,{'h':'match_parent'},[(None,V,{'orientation':'horizontal'},[('ivRemoverBack','ImageView'),('tvRemoverDone','TextView',{'text':'@string/done','padding':'8dp'})]),
  ('drawView','ImageView',{'w':'match_parent','h':'0dp','layout_weight':'1','scaleType':'fitCenter','nosrc':'1'}),('tvRemoverHint','TextView',{'text':'@string/remover_hint'})]))
L('activity_photo_preview',(None,V,{'h':'match_parent'},[('ivPreviewBack','ImageView'),('ivPreview','ImageView',{'w':'match_parent','h':'match_parent','nosrc':'1'})]))
print('ok')
